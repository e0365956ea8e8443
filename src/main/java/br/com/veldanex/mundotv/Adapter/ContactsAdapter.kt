/*
 * Shows a list of Contact items in a RecyclerView, one ContentHolder per row, and passes taps to a
 * callback. The owner supplies the list, then sets the callback with clickItem, and
 * onBindViewHolder gives the current callback to each holder it binds.
 */
package br.com.veldanex.mundotv.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.veldanex.mundotv.Holder.ContentHolder
import br.com.veldanex.mundotv.Model.Contact

class ContactsAdapter(
    val contacts: ArrayList<Contact>,
    val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    //Click Listener
    var mOnclick : ((Contact) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return ContentHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if(viewHolder is ContentHolder) {
            val item = contacts[position]

            viewHolder.bindItems(viewHolder, item, mOnclick)
        }

    }

    fun clickItem(mOnclick : ((Contact) -> Unit)) {
        this.mOnclick = mOnclick
    }
    override fun getItemCount(): Int {
        return contacts.size
    }


}
