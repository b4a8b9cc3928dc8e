/*
 * Holds the search history and the search results for the search screen. The history is read from
 * MMKV when the view model is constructed and kept newest first in an ObservableArrayList. Each
 * mutation writes the history back as a string set and updates the isEmpty flag. searchSongs sets
 * isSearching, loads the merged song list and publishes the songs whose title or artist contains
 * the keyword.
 */
package com.evmevex.mfgq.module.activty.home

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.base.BaseViewModel
import util.SpUtil

class HistorySearchListViewModel : BaseViewModel() {

    private val historyKey = "search_history"
    val isEmpty = ObservableBoolean(false)

    val isSearching = MutableLiveData(false)
    // 搜索结果
    val searchResults = MutableLiveData<List<SongList>>()
    val searchHistory = ObservableArrayList<String>()


    init {
        // 加载历史记录
        loadSearchHistory()

    }



    /**
     * 持久化保存搜索历史
     */
    private fun saveSearchHistory() {
        // 转成 Set<String> 保存
        val set = searchHistory.toSet()
        // If SpUtil.init has not run, this throws rather than silently dropping the save.
        val mmkv = SpUtil.mmkv
            ?: throw IllegalStateException("SpUtil not initialized. Call SpUtil.init() in Application.")
        mmkv.encode(historyKey, set)
    }

    /**
     * 加载搜索历史
     */
    fun loadSearchHistory() {
        // 从 MMKV 读取 Set<String>，转为 List
        val defaultValue = emptySet<String>()
        val mmkv = SpUtil.mmkv
            ?: throw IllegalStateException("SpUtil not initialized. Call SpUtil.init() in Application.")
        // When the key is absent, the empty default set is returned, so the history starts empty.
        val saved: Set<String>? = mmkv.decodeStringSet(historyKey, defaultValue)
        searchHistory.clear()
        searchHistory.addAll(saved?.toList() ?: emptyList())
        // 更新空视图标志位
        isEmpty.set(searchHistory.isEmpty())
    }

    /**
     * 添加搜索历史记录（去重处理，后添加的在前面）
     */
    fun addSearchHistory(keyword: String) {

        // 去重，后添加的优先放前面
        if (searchHistory.contains(keyword)) {
            // Removing the keyword before inserting it prevents duplicates. For example, adding b
            // to [a, b, c] gives [b, a, c].
            searchHistory.remove(keyword)
        }
        searchHistory.add(0, keyword)  // 插入到首位
        isEmpty.set(false)
        saveSearchHistory()

    }

    fun clearHistory() {
        searchHistory.clear()
        isEmpty.set(true)
        saveSearchHistory()

    }

    fun clearSearch() {
        // 清空搜索结果
        isSearching.value =false
        // An empty list, rather than null, is published so that observers clear their lists.
        searchResults.value = emptyList()
    }
















    // 删除单条搜索历史
    fun removeSearchHistory(keyword: String) {
        searchHistory.remove(keyword)
        isEmpty.set(searchHistory.isEmpty())
        saveSearchHistory()
    }






    // 根据关键字搜索歌曲
    fun searchSongs(keyword: String) {
        isSearching.value = true
        loadMergedSongList {

            // Matching uses a case-sensitive contains, so the keyword "love" does not match the
            // title "Love Song".
            searchResults.value = it.filter { song ->
                song.title.contains(keyword) || song.artist.contains(keyword)
            }

        }

    }






    companion object {
        /** A search's answer: the songs whose title or artist holds the keyword become the results. */
        @JvmStatic
        fun onSongsFiltered(viewModel: HistorySearchListViewModel, keyword: String, songs: List<Any>) {
            // filterIsInstance drops any entries that are not SongList before the same
            // title-or-artist filter runs.
            viewModel.searchResults.value = songs.filterIsInstance<SongList>().filter { it.title.contains(keyword) || it.artist.contains(keyword) }
        }
    }
}
