package com.fenleren.hotels.more.socialmenu.view.adapter
