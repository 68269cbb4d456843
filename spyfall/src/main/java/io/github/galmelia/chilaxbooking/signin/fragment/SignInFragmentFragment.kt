/*
 * A sign-in screen whose on-screen keypad first builds a phone number and then a six-digit
 * verification code. Key presses go through onClick and onLongClick to addKey, clearKey and
 * clearCode, and each of these branches on isCodeInput. Before the switch, keys append to the
 * phoneNumber list, which is mirrored into the EditText. After it, keys fill the pin array that
 * PinKeyAdapter shows. The host activity, when it implements the callback interface, receives the
 * number and the finished code, and answers through onVerified. A countdown keeps the resend link
 * disabled until it finishes.
 */
package io.github.galmelia.chilaxbooking.signin.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.signin.adapter.PinKeyAdapter
import io.github.galmelia.chilaxbooking.signin.callback.ISignInFragmentCallback
import io.github.galmelia.chilaxbooking.signin.callback.ISignInFragmentResponse

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * These look up a view by id on any View receiver and yield null when it is absent, so callers
 * chain them with view?. and silently skip a missing view.
 */
private val View.one_key: View? get() = findViewById(R.id.one_key)
private val View.two_key: View? get() = findViewById(R.id.two_key)
private val View.three_key: View? get() = findViewById(R.id.three_key)
private val View.four_key: View? get() = findViewById(R.id.four_key)
private val View.five_key: View? get() = findViewById(R.id.five_key)
private val View.six_key: View? get() = findViewById(R.id.six_key)
private val View.seven_key: View? get() = findViewById(R.id.seven_key)
private val View.eight_key: View? get() = findViewById(R.id.eight_key)
private val View.nine_key: View? get() = findViewById(R.id.nine_key)
private val View.zero_key: View? get() = findViewById(R.id.zero_key)
private val View.clear_key: View? get() = findViewById(R.id.clear_key)
private val View.back_key: View? get() = findViewById(R.id.back_key)
private val View.resend_text: TextView? get() = findViewById(R.id.resend_text)

class SignInFragmentFragment : AbstractBaseFragment(), View.OnClickListener,
    View.OnLongClickListener, ISignInFragmentResponse {

    override val layoutRes: Int = R.layout.fragment_sign_in
    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar
    // Each access calls requireView() and searches again, so these throw if read while the
    // fragment has no view.
    private val pin_key_recycler_view: RecyclerView get() = requireView().findViewById(R.id.pin_key_recycler_view)
    private val send_code_button: View get() = requireView().findViewById(R.id.send_code_button)
    private val number_edit_text: EditText get() = requireView().findViewById(R.id.number_edit_text)
    private val input_phone: View get() = requireView().findViewById(R.id.input_phone)
    private val input_pin: View get() = requireView().findViewById(R.id.input_pin)
    private val code_title: TextView get() = requireView().findViewById(R.id.code_title)
    private val resend_text: TextView get() = requireView().findViewById(R.id.resend_text)

    private var adapter: PinKeyAdapter? = null
    // A null cell is empty and a digit string is a typed key; onVerified later sets every cell to
    // KEY_FILL.
    private var pin = emptyArray<String?>()
    private var countDownTimer: ResendCountDownTimer? = null
    // startTimer toggles this flag on each call, and onDestroyView resets it; nothing else changes
    // it.
    private var timerHasStarted = false
    // Only sendVerificationCode changes this, setting it to true, so once the code panel is shown
    // the keypad never returns to writing the phone number.
    private var isCodeInput = false
    // Holds one string per key press, including "+" from a long press on zero. Its length has no
    // limit.
    private val phoneNumber = mutableListOf<String>()
    // Stays null unless the activity implements the interface, and every callback use is skipped
    // while it is null.
    private var callback: ISignInFragmentCallback? = null
    // This is a format string for the countdown label; setResendText does nothing while it is
    // null.
    private var resendString: String? = null

    companion object {

        const val KEY_ONE = "1"
        const val KEY_TWO = "2"
        const val KEY_THREE = "3"
        const val KEY_FOUR = "4"
        const val KEY_FIVE = "5"
        const val KEY_SIX = "6"
        const val KEY_SEVEN = "7"
        const val KEY_EIGHT = "8"
        const val KEY_NINE = "9"
        const val KEY_PLUS = "+"
        const val KEY_ZERO = "0"
        /**
         * A bullet character that setSuccessFrames writes into every cell to show a verified code.
         */
        const val KEY_FILL = "\u2022"
        /**
         * One second above a minute, so the first tick shows 60 rather than 59 (60998 ms / 1000 =
         * 60).
         */
        private const val START_TIME: Long = 61 * 1000
        private const val INTERVAL: Long = 1000
        /**
         * Sets the size of the pin array and therefore the index, 5, at which addKey sends the
         * code.
         */
        private const val ACTIVATION_CODE_LENGTH = 6

        fun newInstance() = SignInFragmentFragment()
    }

    override fun init() {
        // A null cell is an empty digit; a fresh array gives six empty cells.
        pin = Array(ACTIVATION_CODE_LENGTH) { null }

        // A single timer is created here and reused; startTimer only starts or cancels this
        // instance.
        countDownTimer = ResendCountDownTimer(START_TIME, INTERVAL)

        resendString = context?.getString(R.string.RESEND_CONFIRMATION_CODE_COUNT_DOWN)

        adapter = PinKeyAdapter()

        // A horizontal layout shows the six code cells in one row.
        pin_key_recycler_view.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        pin_key_recycler_view.adapter = adapter

        // The same array is passed on every update, and each method that changes a cell calls
        // setData again so the list redraws.
        adapter?.setData(pin)

        view?.one_key?.setOnClickListener(this)

        view?.two_key?.setOnClickListener(this)

        view?.three_key?.setOnClickListener(this)

        view?.four_key?.setOnClickListener(this)

        view?.five_key?.setOnClickListener(this)

        view?.six_key?.setOnClickListener(this)

        view?.seven_key?.setOnClickListener(this)

        view?.eight_key?.setOnClickListener(this)

        view?.nine_key?.setOnClickListener(this)

        view?.zero_key?.setOnClickListener(this)

        // Only zero and clear get long-press handling, for the plus sign and for wiping
        // everything.
        view?.zero_key?.setOnLongClickListener(this)

        view?.clear_key?.setOnClickListener(this)

        view?.clear_key?.setOnLongClickListener(this)

        view?.back_key?.setOnClickListener(this)

        send_code_button.setOnClickListener(this)
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.setVisibility(View.VISIBLE)
        actionBar.clear()
        actionBar.setTitle(R.string.SIGN_IN)
        // The back arrow does the same as back_key and hands the press to the activity.
        actionBar.setLeftIcon(R.drawable.ic_arrow_back, object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.onBackPressed()
            }
        })
        actionBar.dividerVisibility(View.GONE)
    }

    private fun addKey(key: String) {
        // Digits fill the first empty cell from the left, so the filled cells always form a
        // prefix. Once all six are full, further keys are ignored.
        if (isCodeInput) {
            for (i in pin.indices) {
                if (pin[i] == null) {
                    pin[i] = key
                    adapter?.setData(pin)
                    // Filling the sixth cell (index 5) completes the code and sends all six digits
                    // for verification.
                    if (i == pin.size - 1) {
                        // For example, typing 1, 2, 3, 4, 5 and then 6 fills index 5, and
                        // getCurrentCode returns "123456".
                        callback?.onVerification(getCurrentCode())
                    }
                    break
                }
            }
        } else {
            // In phone mode every key is kept and the whole field is rewritten from the list, so
            // keys 5, 5 and + show "55+".
            phoneNumber.add(key)
            updatePhoneNumberEditText()
        }
    }

    // For example, cells ["1", "2", null, null, null, null] give "12".
    private fun getCurrentCode(): String {
        val code = StringBuilder()
        // Stops at the first empty cell. Because cells form a prefix, this returns exactly the
        // digits typed so far.
        for (c in pin) {
            c?.let {
                code.append(it)
            } ?: break
        }
        return code.toString()
    }

    // Reached by a long press on clear; it empties all six cells or the whole number, depending on
    // the mode.
    private fun clearCode() {
        if (isCodeInput) {
            for (i in pin.indices) {
                pin[i] = null
            }
            adapter?.setData(pin)
        } else {
            phoneNumber.clear()
            updatePhoneNumberEditText()
        }
    }

    private fun updatePhoneNumberEditText() {
        val number = StringBuilder()
        for (digit in phoneNumber) number.append(digit)
        number_edit_text.setText(number.toString())
    }

    private fun clearKey() {
        if (isCodeInput) {
            // Scans from the right so the most recently typed digit is removed first, keeping the
            // filled cells a prefix.
            for (i in pin.indices.reversed()) {
                if (pin[i] != null) {
                    pin[i] = null
                    adapter?.setData(pin)
                    break
                }
            }
        } else {
            // On an empty list lastIndex is -1, so removeAt throws. The catch makes backspace on
            // an empty number a no-op, and finally refreshes the field in every case.
            try {
                phoneNumber.removeAt(phoneNumber.lastIndex)
            } catch (_: IndexOutOfBoundsException) {
            } finally {
                updatePhoneNumberEditText()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.one_key -> addKey(KEY_ONE)

            R.id.two_key -> addKey(KEY_TWO)

            R.id.three_key -> addKey(KEY_THREE)

            R.id.four_key -> addKey(KEY_FOUR)

            R.id.five_key -> addKey(KEY_FIVE)

            R.id.six_key -> addKey(KEY_SIX)

            R.id.seven_key -> addKey(KEY_SEVEN)

            R.id.eight_key -> addKey(KEY_EIGHT)

            R.id.nine_key -> addKey(KEY_NINE)

            R.id.zero_key -> addKey(KEY_ZERO)

            R.id.clear_key -> clearKey()

            R.id.back_key -> activity?.onBackPressed()

            // This id comes from the spyfall R class, like actionBarId, and not from the
            // chilaxbooking R used for the keys.
            io.github.galmelia.spyfall.R.id.send_code_button -> sendVerificationCode()
        }
    }

    // Does nothing while there is no callback. It reads the number from the EditText text rather
    // than from the phoneNumber list.
    internal fun sendVerificationCode() {
        callback?.let {
            val phoneNumber = number_edit_text.text?.toString()
            // An empty number is reported as an empty string and the screen stays on phone input.
            if (phoneNumber.isNullOrEmpty()) {
                it.onPhoneInput("")
            } else {

                input_phone.visibility = View.GONE

                code_title.text =
                    getString(R.string.VERIFICATION_CODE_SENT_VIA_SMS, phoneNumber)

                input_pin.visibility = View.VISIBLE

                startTimer()

                // From here on the keypad writes into the code cells instead of the phone number.
                isCodeInput = true

                it.onPhoneInput(phoneNumber)
            }
        }
    }

    // The resend link is disabled and dimmed until the countdown finishes and re-enables it.
    internal fun startTimer() {
        // Removing the listener turns the resend link off until onFinish attaches a new one.
        resend_text.setOnClickListener(null)

        resend_text.setTextAppearance(context, R.style.Description_OnBackground_50)

        // A call while the timer runs cancels it and clears the flag, so the next call starts it
        // again.
        if (!timerHasStarted) {
            countDownTimer?.start()
            timerHasStarted = true
        } else {
            countDownTimer?.cancel()
            timerHasStarted = false
        }
    }

    // It is declared inner so its callbacks can reach the fragment's views, getString context and
    // sendVerificationCode.
    inner class ResendCountDownTimer(startTime: Long, interval: Long) :
        CountDownTimer(startTime, interval) {
        override fun onFinish() {
            // The countdown text is replaced by the plain resend label once the time runs out.
            resend_text.text = context?.getString(R.string.RESEND_CONFIRMATION_CODE)

            resend_text.setTextAppearance(
                context,
                R.style.Description_ColorPrimary
            )

            resend_text.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    sendVerificationCode()
                    // onFinish leaves timerHasStarted true, so with a non-empty number the first
                    // startTimer, inside sendVerificationCode, cancels the timer and clears the
                    // flag. This second call then starts it again, which restarts the countdown.
                    startTimer()
                }
            })
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 45500 ms left shows "45".
            setResendText((millisUntilFinished / 1000).toString())
        }
    }

    private fun setResendText(sec: String) {
        resendString?.let { format ->
            // Skips the update while there is no view.
            view?.resend_text?.let {
                it.text = String.format(format, sec)
            }
        }
    }

    // Returning true consumes the press, so a long press on clear wipes everything without also
    // triggering the single-digit clear in onClick.
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.clear_key -> clearCode()

            // A long press on zero types a plus sign, but only while entering the phone number
            R.id.zero_key -> if (!isCodeInput) {
                addKey(KEY_PLUS)
            } else {
                // Returning false leaves the press unconsumed, so releasing it still registers a
                // normal click and types 0.
                return false
            }
        }
        return true
    }

    // The response interface reports a successful verification here. With every cell filled,
    // addKey then ignores further digits.
    override fun onVerified() {
        setSuccessFrames()
    }

    private fun setSuccessFrames() {
        for (i in pin.indices) {
            pin[i] = KEY_FILL
        }
        adapter?.setData(pin)
    }

    // Cancelling stops ticks that would otherwise write to views being torn down. Clearing the
    // flag makes the next startTimer start rather than cancel.
    override fun onDestroyView() {
        countDownTimer?.cancel()
        timerHasStarted = false
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is bound only when the activity implements the interface; otherwise phone
        // and code events go nowhere.
        if (activity is ISignInFragmentCallback) {
            callback = activity as ISignInFragmentCallback
        }
    }
}
