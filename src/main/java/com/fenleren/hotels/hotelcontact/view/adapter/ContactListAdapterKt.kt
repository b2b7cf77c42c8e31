package com.fenleren.hotels.hotelcontact.view.adapter
