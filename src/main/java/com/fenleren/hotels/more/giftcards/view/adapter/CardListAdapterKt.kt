package com.fenleren.hotels.more.giftcards.view.adapter

// Adapter to display the cards of a gift card
