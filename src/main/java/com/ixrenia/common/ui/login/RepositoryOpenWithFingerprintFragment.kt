package com.ixrenia.common.ui.login

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.FingerprintOpenCallback
import biometric.FingerprintPrompt
import bindings.OpenWithFingerprintBinding
import callbacks.DialogCallback
import clicks.FingerprintClickListener
import com.google.android.material.button.MaterialButton
import com.fendavo.AppActivity
import ui.fingerprint.FingerprintDialogHolder
import i.i_2
import keyboard.hideKeyboard
import M5.g_2
import app.album2.FragmentMenuProvider
import s0.t_2
import app.sync2.AppConfig
import store.RepositoryStore

/**
 * The prompt is created in H and cancelled in G, so each H gets a fresh prompt.
 */
class RepositoryOpenWithFingerprintFragment : t_2() {
    var binding: OpenWithFingerprintBinding? = null
    lateinit var menuProvider: FragmentMenuProvider

    var authController: FingerprintDialogHolder? = null

    override fun A(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558488, container, false)
        // The image view is only checked for presence; it is not passed into the binding.
        var missingId = 2131362218
        if (b_2.k(view, 2131362218) as AppCompatImageView? != null) {
            missingId = 2131362481
            val unlockButton = b_2.k(view, 2131362481) as MaterialButton?
            if (unlockButton != null) {
                missingId = 2131362698
                val statusText = b_2.k(view, 2131362698) as TextView?
                if (statusText != null) {
                    val root = view as ConstraintLayout
                    binding = OpenWithFingerprintBinding(root, unlockButton, statusText, 17)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun C() {
        super.C()
        O().hideKeyboard()
        binding = null
    }

    override fun G() {
        super.G()
        // The safe calls make a repeated G, or a G with no prompt shown, do nothing. Clearing the
        // reference keeps a cancelled prompt from being reused.
        authController?.controller?.cancel()
        authController = null
    }

    override fun H() {
        super.H()
        (h() as i_2).v()?.s0()
        (h() as i_2).v()?.l0(false)
        (h() as i_2).v()?.q0(AppConfig.instance.appId)
        (h() as AppActivity).hideSecondaryBar()
        // Every H shows a new prompt; keep it paired with the cancel in G so prompts do not pile
        // up.
        authController = FingerprintPrompt.show(O(), false, DialogCallback(6), FingerprintOpenCallback(this, 1))
    }

    override fun L(view: View, savedInstanceState: Bundle?) {
        menuProvider = FragmentMenuProvider(3, this)
        O().p(menuProvider)
        O().c.l(menuProvider, p())

        // With a repository already open, the method returns before the unlock button gets its
        // click listener.
        if (RepositoryStore.current != null) {
            N1.e_2.f(this).o()
            return
        }
        (binding!!.unlockButton as MaterialButton).setOnClickListener(FingerprintClickListener(5, this))
    }

    fun showStatus(message: String) {
        // Only a non-blank message sets the colour, and nothing resets it, so later blank messages
        // keep that colour.
        if (message.isBlank()) {
            (binding!!.statusText as TextView).text = message
        } else {
            (binding!!.statusText as TextView).text = message
            (binding!!.statusText as TextView).setTextColor(n().getColor(2131099683, null))
        }
    }

    override fun z(savedInstanceState: Bundle?) {
        super.z(savedInstanceState)
        // back presses are routed to the fingerprint callback
        g_2.a(O().n(), this, FingerprintOpenCallback(this, 0))
    }
}
