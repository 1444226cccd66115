/*
 * Base for list adapters: a subclass supplies a row layout and a bind step. The base inflates the
 * rows, binds the item at each position and forwards row taps, with their position, to one
 * listener.
 */
package com.template.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var datas = listOf<T>()
        private set
    private var listener: OnItemClickListener? = null

    abstract fun getLayoutId(): Int
    abstract fun bind(view: View, item: T)

    /**
     * The list reference is kept rather than copied, and every row is redrawn.
     */
    fun updateData(list: List<T>) {
        datas = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, datas[position])
        holder.itemView.setOnClickListener { listener?.onItemClick(it, position) }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
