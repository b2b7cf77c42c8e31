package com.fenleren.hotels.registered_offers.data
