package com.fenleren.hotels.gallery_zoom.ui
