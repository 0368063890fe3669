package com.quaronix.listsformagazine.ui.screen.just_list

/** The analytics singleton as a value, for the trackX(Analytics, ...) calls in this package. */
internal val Analytics: analytics.Analytics get() = analytics.Analytics.INSTANCE
