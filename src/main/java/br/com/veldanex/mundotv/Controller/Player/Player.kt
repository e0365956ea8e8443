/*
 * Plays the live stream and offers sharing. Once the view is inflated, onViewCreated points its
 * VideoView at Configuration.urlStream and starts it. It also wires the share button to send
 * Configuration.shareText through a system chooser.
 */
package br.com.veldanex.mundotv.Controller.Player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import br.com.veldanex.mundotv.Controller.Configuration.Configuration
import br.com.veldanex.mundotv.R

class Player : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Live stream
        val videoView = view.findViewById<VideoView>(R.id.videoView)
        videoView.setVideoURI(Uri.parse(Configuration.urlStream))
        videoView.start()

        //Share the app
        view.findViewById<View>(R.id.share).setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, Configuration.shareText)
            // The chooser always asks the user to pick the target app, under the share string
            // resource as its title, instead of using a default handler.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
        }
    }
}
