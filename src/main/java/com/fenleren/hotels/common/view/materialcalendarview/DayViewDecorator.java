package com.fenleren.hotels.common.view.materialcalendarview;

/**
 * Decides which days get a decoration and what it is.
 */
public interface DayViewDecorator {

    /**
     * @return true when {@code day} gets this decoration
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Sets the decoration on the facade; runs once per invalidation, not once per day.
     */
    void decorate(DayViewFacade view);
}
