/*
 * Collects a feedback message and an optional reply address and mails them as one message, showing
 * a progress dialog while the send runs. The fragment is itself a CoroutineScope whose context
 * comes from a CoroutineScopeProvider, so each send started from the button runs as a child of
 * that scope. onViewCreated wires the toolbar and the button. onSendClicked validates the message,
 * checks connectivity, sends and reports the outcome by toast. onDestroyView closes any open
 * dialog and cancels sends still running, and the dialog field is the state shared between a send
 * and view teardown.
 */
package app.settings2

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.Credentials
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.interactor.MailSender
import com.quaronix.listsformagazine.ui.view.ScaledButton
import logging.Logger
import app.network.ConnectionChecker
import app.ui.extensions.getAppCompatActivity
import app.ui.extensions.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedbackFragment :

    FeedbackFragmentBase(R.layout.settings_feedback),

    CoroutineScope {

    private val scope = CoroutineScopeProvider()

    /**
     * Cancelling only the children of this context in onDestroyView leaves the scope able to
     * launch again.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Progress dialog of the send in flight, or null; the send coroutine sets and dismisses it,
     * and onDestroyView cancels and clears it.
     */
    private var dialog: DialogInterface? = null

    @Inject
    lateinit var connectionChecker: ConnectionChecker

    /**
     * view is the tapped button, used only as the context for the progress dialog.
     */
    private fun onSendClicked(view: View) {
        val text = requireView().findViewById<TextInputEditText>(R.id.etMessage).text
        // Blank covers null, empty and whitespace-only text, so "   " shows the error under the
        // field instead of sending.
        if (text.isNullOrBlank()) {
            requireView().findViewById<TextInputLayout>(R.id.tiliMessage).error =
                getString(R.string.feedback_message_empty)
        } else {
            // Clears an earlier empty-message error before the send starts.
            requireView().findViewById<TextInputLayout>(R.id.tiliMessage).error = ""

            launch {
                // When offline, a short toast is shown and the coroutine ends before any dialog
                // exists, so there is nothing to dismiss.
                if (!connectionChecker.isConnected()) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.feedback_internet_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@launch
                }
                dialog = showProgressDialog(
                    view.context,
                    R.string.feedback_sending,
                    R.string.progress_dialog_wait_please
                )
                try {
                    // With an address typed, the body starts with a line such as "Email from x"
                    // followed by the message; with none, the first line of the body is empty.
                    val sender = requireView().findViewById<TextInputEditText>(R.id.etEmail)
                        .text
                        .let { email ->
                            if (!email.isNullOrBlank())
                                "Email from $email"
                            else
                                ""
                        }
                    val feedback = MailSender(
                        Credentials("app.sender@mail.example", "<MAIL_PASSWORD>")
                    )
                    // The message is read from the field again here, after the connectivity check,
                    // so it reflects the field's text at this point.
                    feedback.send(
                        to = "feedback@mail.example",
                        subject = "Обратная связь из приложения \"Просто списки\"",
                        text = "$sender\n${
                            requireView().findViewById<TextInputEditText>(R.id.etMessage).text
                        }"
                    )
                    Toast.makeText(
                        requireActivity(),
                        R.string.feedback_send_successfully,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: Throwable) {
                    // Leaving the screen cancels the send; there is then no screen to tell.
                    if (e is CancellationException) throw e
                    // Any other failure is logged and reported by a short toast, and the finally
                    // block still closes the dialog.
                    Logger.logError(e)
                    Toast.makeText(
                        requireActivity(),
                        R.string.feedback_error_during_sending,
                        Toast.LENGTH_SHORT
                    ).show()
                } finally {
                    // Runs on success, failure and cancellation alike.
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling closes a dialog still showing. Clearing the field turns the send's later
        // dismiss into a no-op.
        dialog?.cancel()
        dialog = null
        // A send still running is cancelled with the view; a new view starts sends afresh.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button, and the item is still passed to
            // the superclass.
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only when the host is an AppCompatActivity does the fragment install its toolbar as the
        // action bar and ask for options-menu callbacks.
        getAppCompatActivity(this)?.also {
            it.setSupportActionBar(it.findViewById(R.id.toolbar))
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
        }
        requireView().findViewById<ScaledButton>(R.id.btnSendFeedback).setOnClickListener {
            onSendClicked(it)
        }
    }
}
