package services

import android.app.SearchManager
import android.content.Context
import app.system.searchManager

fun getSearchManager(context: Context): SearchManager = context.searchManager
