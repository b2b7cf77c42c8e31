/*
 * Holds the three image URIs of a resource as Gson reads them and exposes each one twice, through
 * a package-level accessor and the matching public interface getter. Equality and hashing both
 * cover all three fields.
 */
package com.dortanex.sdk.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ResourceInfo implements com.dortanex.zdk.ResourceInfo {

    @SerializedName("header_image_uri")
    private final String header_image_uri = null;

    @SerializedName("thumbnail_image_uri")
    private final String thumbnail_image_uri = null;

    @SerializedName("icon_image_uri")
    private final String icon_image_uri = null;

    String imageUri() {
        return header_image_uri;
    }

    String iconUri() {
        return icon_image_uri;
    }

    String thumbnailUri() {
        return thumbnail_image_uri;
    }

    @Override
    public String getImageUri() {
        return header_image_uri;
    }

    @Override
    public String getIconUri() {
        return icon_image_uri;
    }

    @Override
    public String getThumbnailUri() {
        return thumbnail_image_uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a ResourceInfo; two
        // null URIs count as equal through Objects.equals.
        if (o == null || getClass() != o.getClass()) return false;
        ResourceInfo that = (ResourceInfo) o;
        if (!Objects.equals(header_image_uri, that.header_image_uri)) {
            return false;
        }

        if (!Objects.equals(thumbnail_image_uri, that.thumbnail_image_uri)) {
            return false;
        }

        if (!Objects.equals(icon_image_uri, that.icon_image_uri)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects share a hash.
        return Objects.hash(header_image_uri, thumbnail_image_uri, icon_image_uri);
    }

}
