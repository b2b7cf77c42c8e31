package com.fenleren.hotels.profile.common.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.color_gunmetal

/**
 * Search icon, 16 dp, tinted gunmetal; the string is the content description read by accessibility
 * services.
 */
private val lambda1: @Composable() () -> Unit = 
            @Composable {
                Icon(
                    painterResource(R.drawable.search),
                    "search_icon", Modifier.size(16.dp), color_gunmetal,
                )
            }

/**
 * Same icon, size and tint as lambda1, held as a separate value.
 */
private val lambda2: @Composable() () -> Unit = 
            @Composable {
                Icon(
                    painterResource(R.drawable.search),
                    "search_icon", Modifier.size(16.dp), color_gunmetal,
                )
            }
