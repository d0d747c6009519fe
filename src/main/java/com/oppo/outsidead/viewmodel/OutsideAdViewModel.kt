/*
 * Loads message entries from a bundled JSON asset off the main thread and publishes them to
 * observers through LiveData. readMessageData starts in viewModelScope, getMessageInfo moves to
 * the IO dispatcher, and getMessageList reads and parses the asset in a child job that it waits
 * for. Back on the main thread, the result is copied into messageList, which then becomes the
 * LiveData value. postLoadEvent only posts an OutsideAdEvent to the event bus.
 */
package com.oppo.outsidead.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oppo.outsidead.bean.MessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.EventBusHelper
import unnamed.GsonUtil
import unnamed.OutsideAdEvent
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class OutsideAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Observers get the messageList instance itself, so a later clear and addAll also change the
     * list they already hold.
     */
    private val messageLiveData: MutableLiveData<List<MessageInfo>> = MutableLiveData()

    private val messageList: MutableList<MessageInfo> = ArrayList()

    fun postLoadEvent() {
        EventBusHelper.getInstance().post(OutsideAdEvent())
    }

    fun getMessageLiveData(): MutableLiveData<List<MessageInfo>> {
        return messageLiveData
    }

    fun readMessageData() = viewModelScope.launch {
        // Replaces the last read, so a reload shows each of the asset's entries once.
        val messages = getMessageInfo()
        messageList.clear()
        messageList.addAll(messages)
        // Setting value needs the main thread; viewModelScope resumes there after withContext
        // returns.
        getMessageLiveData().value = messageList
    }

    private suspend fun getMessageInfo() = withContext(Dispatchers.IO) {
        getMessageList()
    }

    // Reads the bundled message list from the assets; an I/O error leaves the list empty.
    private suspend fun getMessageList(): List<MessageInfo> = coroutineScope {
        // Stays an empty list if the asset cannot be opened or read.
        var messages: List<MessageInfo> = ArrayList()
        val job = launch(Dispatchers.IO) {
            try {
                val inputStreamReader: InputStreamReader = InputStreamReader(AppContextHolder.getInstance().getContext().assets.open("message.json"))
                val bufferedReader: BufferedReader = BufferedReader(inputStreamReader)
                val json: String = bufferedReader.use { it.readText() }
                messages = GsonUtil.fromJsonArray(json, MessageInfo::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // join waits for the parse to finish before messages is returned.
        job.join()
        return@coroutineScope messages
    }
}
