package com.fenleren.hotels.resultspage.filters.services
