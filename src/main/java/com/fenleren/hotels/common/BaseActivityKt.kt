package com.fenleren.hotels.common
