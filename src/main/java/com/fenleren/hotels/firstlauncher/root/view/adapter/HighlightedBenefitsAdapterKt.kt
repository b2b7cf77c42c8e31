package com.fenleren.hotels.firstlauncher.root.view.adapter
