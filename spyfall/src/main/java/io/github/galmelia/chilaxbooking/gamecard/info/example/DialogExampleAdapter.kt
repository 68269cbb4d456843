/*
 * Binds each example message to a single TextView row and aligns it by message type.
 */
package io.github.galmelia.chilaxbooking.gamecard.info.example

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.models_module.example.DialogMessageType
import io.github.galmelia.models_module.example.ExampleMessageModel

/**
 * An example game dialogue as chat bubbles: the presenter on the left, players on the right,
 * info and finish lines centred.
 */
class DialogExampleAdapter(private val messages: List<ExampleMessageModel>) :
    RecyclerView.Adapter<DialogExampleAdapter.Holder>() {

    /**
     * The row view is the TextView itself, with no wrapper.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast needs the root of adapter_example_message to be a TextView; otherwise row creation
     * fails with a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_example_message, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.text.setText(message.message)
        /**
         * START and END follow the layout direction, so under right-to-left text the presenter
         * sits on the right; every type other than presenter and player is centred.
         */
        holder.text.gravity = when (message.type) {
            DialogMessageType.PRESENTER -> Gravity.START
            DialogMessageType.PLAYER -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
    }

    override fun getItemCount(): Int = messages.size
}
