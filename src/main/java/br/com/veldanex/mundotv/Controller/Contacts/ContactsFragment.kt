/*
 * Shows the configured contact channels in a three-column grid and opens a matching intent when
 * one is tapped. Each onStart builds a list from Configuration, skipping entries equal to an empty
 * string, and binds it through a new ContactsAdapter with a click handler. The handler picks an
 * intent by the item's key, so those keys must match the labels added here exactly.
 */
package br.com.veldanex.mundotv.Controller.Contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.veldanex.mundotv.Adapter.ContactsAdapter
import br.com.veldanex.mundotv.Controller.Configuration.Configuration
import br.com.veldanex.mundotv.Model.Contact
import br.com.veldanex.mundotv.R

class ContactsFragment : Fragment() {

    companion object {
        fun newInstance() = ContactsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onStart() {
        super.onStart()

        //Initialize configurations
        val contacts = ArrayList<Contact>()
        // The order of these checks sets the grid order. With all eight set, the rows hold three,
        // three and two items, from Instagram to Telefone.
        if(Configuration.instagram != "") {
            contacts.add(Contact("Instagram", Configuration.instagram))
        }
        if(Configuration.facebook != "") {
            contacts.add(Contact("Facebook", Configuration.facebook))
        }
        if(Configuration.twitter != "") {
            contacts.add(Contact("Twitter", Configuration.twitter))
        }
        if(Configuration.whatsapp != "") {
            contacts.add(Contact("Whatsapp", Configuration.whatsapp))
        }
        if(Configuration.youtube != "") {
            contacts.add(Contact("YouTube", Configuration.youtube))
        }
        if(Configuration.email != "") {
            contacts.add(Contact("E-mail", Configuration.email))
        }
        if(Configuration.endereco != "") {
            contacts.add(Contact("Endereço", Configuration.endereco))
        }
        if(Configuration.telefone != "") {
            contacts.add(Contact("Telefone", Configuration.telefone))
        }

        //Set GridView
        val layoutManager = GridLayoutManager(context, 3)
        // view is non-null here because onStart runs after onCreateView has returned the inflated
        // layout.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // Set contacts values
        val adapter = ContactsAdapter(contacts, context!!)

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        //Onclick Item
        adapter.clickItem {

            // The address is appended without encoding to a map search URL and opened with
            // ACTION_VIEW.
            if(it.key == "Endereço") {

                val query = "https://www.google.com/maps/search/" + it.value
                val gmmIntentUri = Uri.parse(query)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)

            } else if (it.key == "E-mail") {

                val emailIntent = Intent(Intent.ACTION_SENDTO);

                // fromParts makes a mailto URI with the address as its scheme-specific part, which
                // ACTION_SENDTO needs.
                emailIntent.data = Uri.fromParts("mailto", it.value, null);

                startActivity(emailIntent)

            } else if (it.key == "Telefone") {

                val phone = "tel:" + it.value
                val dialIntent = Intent(Intent.ACTION_VIEW, Uri.parse(phone))
                startActivity(dialIntent)

            } else if (it.key == "Whatsapp") {

                val phone = it.value
                // The number goes unchanged into the phone query parameter of the send link.
                val url = "https://api.whatsapp.com/send?phone=$phone"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context!!.startActivity(intent)

            } else {
                // Instagram, Facebook, Twitter, YouTube and any other key end up here, so their
                // values must be full URLs that ACTION_VIEW can open.
                val openURL = Intent(android.content.Intent.ACTION_VIEW)
                openURL.data = Uri.parse(it.value)
                startActivity(openURL)
            }

        }
    }

}
