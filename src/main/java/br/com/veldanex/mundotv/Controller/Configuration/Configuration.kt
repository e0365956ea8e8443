/*
 * Holds compile-time settings: share text, colors, the stream playlist address and contact
 * channels. ContactsFragment lists only contact entries not equal to an empty string.
 */
package br.com.veldanex.mundotv.Controller.Configuration

class Configuration{

    companion object {

        //Principal Info
        const val shareText = "Baixe agora o nosso aplicativo e assista a nossa programação 24hrs gratuitamente no playstore"
        /**
         * MainActivity passes this to Color.parseColor, which throws on a string it cannot parse.
         */
        const val primaryColor = "#000000"
        const val secondaryColor = "#000000"
        const val urlStream = "https://video01.streamhost.example/exampletv/exampletv/playlist.m3u8"

        //Contact Info
        const val instagram = "https://instagram.com/exampletv"
        const val twitter = ""
        const val youtube = "https://youtube.com/exampletv"
        const val facebook = "https://facebook.com/exampletv"
        const val site = "http://www.exampletv.example"
        const val email = ""
        const val endereco = ""
        const val whatsapp = "+5500000000000"
        const val telefone = ""
        const val itunesCode = ""
    }

}
