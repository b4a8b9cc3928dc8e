package com.evmevex.mfgq.module.activty

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmevex.mfgq.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** A song list's header in use: edit, select all, untick the row at [keep], then delete the rest. */
fun deleteAllBut(keep: Int, list: RecyclerView, edit: View, selectAll: View, delete: TextView) {
    edit.performClick()
    selectAll.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    list.findViewHolderForAdapterPosition(keep)!!.itemView.findViewById<View>(R.id.cbSelect).performClick()
    assertEquals("删除(${list.adapter!!.itemCount - 1})", delete.text)
    delete.performClick()
}
