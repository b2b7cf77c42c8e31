package com.fenleren.hotels.more.settingsmenu.view.adapter
