package com.meldatro.apps.dailyplanner.ui.main.search

import android.os.Bundle
import app.databinding.SearchBinding
import base.BaseFragment
import com.meldatro.apps.dailyplanner.R
import model.Note
import viewmodel.MainViewModel

class SearchFragment : BaseFragment<SearchBinding, MainViewModel>(R.layout.search_fragment, MainViewModel::class) {
    override fun initView(savedInstanceState: Bundle?) {}

    fun openNote(note: Note?) {}
}
