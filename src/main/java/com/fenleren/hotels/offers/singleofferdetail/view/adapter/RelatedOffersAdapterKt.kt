package com.fenleren.hotels.offers.singleofferdetail.view.adapter
