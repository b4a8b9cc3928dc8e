/*
 * Runs the song search screen, which has a text field, a row of history tags and a result list. A
 * search starts from the search button or a tag tap. Either one hides the keyboard, moves the
 * keyword to the front of the history, rebuilds the tag views and asks the view model to search.
 * The view model's searchResults LiveData feeds the adapter. Emptying the field, by typing or with
 * the clear button, resets the results through clearSearch. Player state changes are handed to
 * HistorySearchCallback, and the bottom player bar is detached only when the activity is
 * finishing.
 */
package com.evmevex.mfgq.module.activty.home

import app.ads.helper.AdHelper
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ActivityHistorySearchListBinding
import com.evmevex.mfgq.databinding.ItemHistoryTagBinding
import com.evmevex.mfgq.module.base.BaseActivity
import app.ui.handlers.BottomPlayerBar
import app.playlist.SongListItemAdapter
import androidx.room.ScreenPartFactory
import app.dialog.LiveDataObserver
import app.playlist.HistorySearchCallback

/**
 * 搜索页面Activity
 */
class HistorySearchListActivity : BaseActivity<ActivityHistorySearchListBinding, HistorySearchListViewModel>() {

    companion object {
        const val MODE = 0

    }

   val playbackController by lazy { BottomPlayerBar() }

   /**
    * The adapter is created lazily on first use from the factory and cast, so a different return
    * type would throw ClassCastException here.
    */
   val searchAdapter by lazy { ScreenPartFactory(this, 6).invoke() as SongListItemAdapter }

    var currentIndex = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {


        // The top padding equals the status bar height, so the content starts below the status
        // bar.
        mViewBinding.rootView.setPadding(0,BarUtils.getStatusBarHeight(),0,0)

        mViewBinding.viewModel = mViewModel




        // 返回按钮
        mViewBinding.ivBack.setOnClickListener {
            // 返回上一页
            finish()
        }

        // 清除搜索框内容
        mViewBinding.ivClear.setOnClickListener {

            // Setting empty text fires onTextChanged, which already calls clearSearch and hides
            // the clear button, so the clearSearch below runs a second time.
            mViewBinding.etSearch.setText("")
            hideKeyboard(mViewBinding.etSearch)
            mViewModel.clearSearch()
        }

        // 监听输入变化，控制清除按钮显示或回到历史搜索列表
        mViewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button shows only while there is text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Deleting all text by hand resets the results just as the clear button does.
                if (s.isNullOrEmpty()) {
                    // 内容为空回到历史搜索列表
                    mViewModel.clearSearch()
                    mViewBinding.ivClear.visibility = View.GONE
                } else {
                    // 内容不为空，显示清除按钮
                    mViewBinding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // 点击“搜索”按钮发起搜索
        mViewBinding.tvSearch.setOnClickListener {
            // Input is trimmed, so whitespace-only input starts no search, and "  abc " searches
            // for "abc".
            val keyword = mViewBinding.etSearch.text?.toString()?.trim().orEmpty()
            if (keyword.isNotEmpty()) {
                hideKeyboard(mViewBinding.etSearch)
                mViewModel.addSearchHistory(keyword)
                // The tag row is built by hand from searchHistory rather than bound to it, so
                // every history change must be followed by a call to refreshHistoryTags.
                refreshHistoryTags()
                mViewModel.searchSongs(keyword)
            }
        }

        // 清空历史搜索
        mViewBinding.ivClearHistory.setOnClickListener {
            mViewModel.clearHistory()
            // 更新搜索历史UI
            refreshHistoryTags()
        }

        //---------------------------------歌曲列表搜索结果------------------------------------------------

        mViewBinding.rvSearchResults.layoutManager = LinearLayoutManager(this)

        mViewBinding.rvSearchResults.adapter = searchAdapter

        //----------------------------------初始化搜索历史---------------------------------------

        // 刷新搜索历史
        refreshHistoryTags()

        // Each new result list, including the empty list set by clearSearch, replaces the
        // adapter's contents.
        mViewModel.searchResults.observe(this, object : Observer<List<SongList>?> {
            override fun onChanged(value: List<SongList>?) {
                searchAdapter.setList(value)
            }
        })


        // 观察播放状态，更新Adapter UI
        playVm.isPlaying.observe(this, LiveDataObserver(HistorySearchCallback(this, 0)))

        playVm.currentSong.observe(this, LiveDataObserver(HistorySearchCallback(this, 1)))


        AdHelper.loadAdWithTimeout(this)






    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 刷新历史搜索标签列表
     */
    fun refreshHistoryTags() {
        val flowContainer = mViewBinding.flHistoryTags
        // Old tags are removed before the emptiness check, so an empty history leaves an empty
        // container.
        flowContainer.removeAllViews()
        val inflater = layoutInflater
        if (mViewModel.searchHistory.isEmpty()) {
            return
        }
        for (keyword in mViewModel.searchHistory) {
            // The tag is inflated with attachToParent set to false and added explicitly at the end
            // of the loop.
            val tagBinding = ItemHistoryTagBinding.inflate(inflater, flowContainer, false)
            tagBinding.keyword = keyword
            tagBinding.executePendingBindings()

            // 点击标签直接搜索
            tagBinding.root.setOnClickListener {
                // Filling the field with the keyword fires onTextChanged with non-empty text,
                // which shows the clear button. Placing the cursor at keyword.length puts it at
                // the end of the text.
                mViewBinding.etSearch.setText(keyword)
                mViewBinding.etSearch.setSelection(keyword.length)
                hideKeyboard(mViewBinding.etSearch)
                // Re-adding a tapped keyword moves it to the front of the history, and the next
                // line rebuilds every tag to show the new order.
                mViewModel.addSearchHistory(keyword)
                refreshHistoryTags()
                mViewModel.searchSongs(keyword)

            }


            flowContainer.addView(tagBinding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is detached only when the activity is really finishing, not when it is
        // destroyed for a configuration change.
        if (isFinishing) {
            playbackController.detach()
        }
    }



}
