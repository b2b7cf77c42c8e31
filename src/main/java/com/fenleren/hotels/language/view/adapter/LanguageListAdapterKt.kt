package com.fenleren.hotels.language.view.adapter
