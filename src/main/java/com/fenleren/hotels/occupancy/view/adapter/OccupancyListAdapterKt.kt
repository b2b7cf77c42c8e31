package com.fenleren.hotels.occupancy.view.adapter
