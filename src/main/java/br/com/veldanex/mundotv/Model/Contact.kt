/*
 * A label-and-value pair; the key is the text a contact cell shows.
 */
package br.com.veldanex.mundotv.Model

class Contact(val key: String, val value: String)
