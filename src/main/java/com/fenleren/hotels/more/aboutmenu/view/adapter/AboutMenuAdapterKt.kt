package com.fenleren.hotels.more.aboutmenu.view.adapter
