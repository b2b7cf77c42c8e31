package com.fenleren.hotels.more.giftcards.view.adapter

// Adapter to display GiftCards List
