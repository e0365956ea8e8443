/*
 * Wraps one inflated contact cell; bindItems shows the contact's key as text and routes taps to
 * the given callback with that contact.
 */
package br.com.veldanex.mundotv.Holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import br.com.veldanex.mundotv.Model.Contact
import br.com.veldanex.mundotv.R

class ContentHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
) {

    fun bindItems(holder: ContentHolder, item: Contact, mOnclick: ((Contact) -> Unit)?) {
        (holder.itemView as TextView).text = item.key
        // A null callback leaves taps doing nothing.
        holder.itemView.setOnClickListener { mOnclick?.invoke(item) }
    }
}
