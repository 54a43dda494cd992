/*
 * Holds one fixed text as LiveData: the mutable backing field stays private, so callers can only
 * observe it.
 */
package com.daldaria.walkwithgod.ui.dailyReminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DailyReminderViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
