/*
 * Runs a color picker in which an HSV wheel with a brightness slider, a hex text field and three
 * 0–255 channel fields all edit one shared color, held in hex, red, green and blue. A change can
 * come from a text watcher or from the picker's listener. Each one sets those four properties
 * first. Then updateColorPreview repaints the preview swatch, rewrites the text fields with their
 * watchers detached, and passes the hex to onColorChange. newInstance puts the starting hex and
 * display options in the arguments bundle for onViewBound to read, while the callbacks travel
 * through the constructor.
 */
package com.lannetec.app.ui.sections.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.lannetec.app.databinding.FragmentColorPickerBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import app.files.Logger
import com.skydoves.colorpickerview.ColorHsvPalette
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import java.util.regex.Pattern

/**
 * onSave gets the current hex when the confirm button is tapped, onColorChange gets it after every
 * color update, and onDelete runs when the reset button is tapped.
 */
class ColorPickerFragment (
    private val onSave: (String) -> Unit = {},
    private val onColorChange: (String) -> Unit = {},
    val onDelete: () -> Unit = {},
) : AppFragment<FragmentColorPickerBinding>() {
    private val binding get() = core.binding
    private val screenName = javaClass.simpleName

    companion object {
        fun newInstance(
            hex: String,
            showSaveButton: Boolean = true,
            showDeleteButton: Boolean = false,
            saveButtonTextOverride: String? = null,
            deleteButtonTextOverride: String? = null,
            showBackground: Boolean = true,
            onSave: (String) -> Unit = {},
            onColorChange: (String) -> Unit = {},
            onDelete: () -> Unit = {},
        ) = ColorPickerFragment(onSave, onColorChange, onDelete).apply {
            // These keys must match the ones onViewBound reads, or the options silently fall back
            // to their defaults there.
            arguments = Bundle().apply {
                putString("hex", hex)
                putBoolean("showSaveButton", showSaveButton)
                putBoolean("showDeleteButton", showDeleteButton)
                putString("saveButtonTextOverride", saveButtonTextOverride)
                putString("deleteButtonTextOverride", deleteButtonTextOverride)
                putBoolean("showBackground", showBackground)
            }
        }
    }

    // The watcher instances are kept in fields so that syncTextFields and onDestroyViewHook can
    // remove exactly the objects that were added. They are lateinit, so onViewBound must assign
    // them before anything reaches syncTextFields.
    private lateinit var hexWatcher: TextWatcher
    private lateinit var rWatcher: TextWatcher
    private lateinit var gWatcher: TextWatcher
    private lateinit var bWatcher: TextWatcher
    private lateinit var colorListener: ColorEnvelopeListener

    // Inflates the binding through its static inflate method, looked up by reflection
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentColorPickerBinding =
        FragmentColorPickerBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).let { method ->
            { inflater, parent, attachToParent ->
                method.invoke(null, inflater, parent, attachToParent) as FragmentColorPickerBinding
            }
        }

    // Outside code can read these but only this class writes them. Every setter path updates hex
    // together with the three channels, so the four always describe the same color.
    var hex:String = "#FFFFFF"
        private set
    var red:Int = 255
        private set
    var green:Int = 255
        private set
    var blue:Int = 255
        private set

    // The field-to-watcher pairing here is what the code uses: blueEditText holds the hex text,
    // and hexEditText, greenEditText and redEditText hold red, green and blue. The watchers are
    // detached while the text is rewritten, so setText cannot call back into setHexInput or setRgb
    // and loop.
    private fun syncTextFields() {
        binding?.blueEditText?.removeTextChangedListener(hexWatcher)
        binding?.hexEditText?.removeTextChangedListener(rWatcher)
        binding?.greenEditText?.removeTextChangedListener(gWatcher)
        binding?.redEditText?.removeTextChangedListener(bWatcher)

        // A field is only rewritten when its text differs, so the field being typed in is usually
        // left alone. If someone types "007" into a channel field, it becomes 7 and the field is
        // rewritten to "7".
        if (binding?.blueEditText?.text.toString() != hex.removePrefix("#"))
            binding?.blueEditText?.setText(hex.removePrefix("#"))
        if (binding?.hexEditText?.text.toString() != red.toString())
            binding?.hexEditText?.setText(red.toString())
        if (binding?.greenEditText?.text.toString() != green.toString())
            binding?.greenEditText?.setText(green.toString())
        if (binding?.redEditText?.text.toString() != blue.toString())
            binding?.redEditText?.setText(blue.toString())

        binding?.blueEditText?.addTextChangedListener(hexWatcher)
        binding?.hexEditText?.addTextChangedListener(rWatcher)
        binding?.greenEditText?.addTextChangedListener(gWatcher)
        binding?.redEditText?.addTextChangedListener(bWatcher)
    }

    fun setHexInput(input: String?) {
        // Partial input such as "FF80" fails the pattern below and changes nothing, so the color
        // only updates once six hex digits are present. Case is kept as typed.
        if (input.isNullOrEmpty()) return

        val formattedInput = if (input.startsWith("#")) input else "#$input"

        val pattern = Pattern.compile("^#[0-9A-Fa-f]{6}$")
        if (pattern.matcher(formattedInput).matches()) {
            hex = formattedInput
            val color = Color.parseColor(hex)
            red = Color.red(color)
            green = Color.green(color)
            blue = Color.blue(color)

            // Update the UI
            checkHexColor(hex)
            updateColorPreview(updatePicker = true)
        }
    }

    fun setRgb(red: Int? = null, green: Int? = null, blue: Int? = null) {
        // check if rgb is not set, if so, return
        if (red == null && green == null && blue == null) return

        // A null argument keeps that channel's current value. With the color at 10,20,30,
        // setRgb(green = 200) gives 10,200,30.
        this.red = red ?: this.red
        this.green = green ?: this.green
        this.blue = blue ?: this.blue

        // The channels are formatted as two uppercase hex digits each, so 255,128,0 becomes
        // "#FF8000".
        hex = String.format("#%02X%02X%02X", this.red, this.green, this.blue)
        checkHexColor(hex)
        updateColorPreview(updatePicker = true)
    }

    // updatePicker is true when the change came from text or code. The picker's own listener
    // passes false, because the wheel already shows that color.
    private fun updateColorPreview(updatePicker: Boolean) {
        if (updatePicker) {
            // Temporarily remove listener so it doesn't fire back into us
            binding?.colorPickerView?.setColorListener(null)

            val color = Color.rgb(red, green, blue)
            binding?.colorPickerView?.selectByHsvColor(color)

            // Re-attach listener
            binding?.colorPickerView?.setColorListener(colorListener)
        }

        val color = Color.rgb(red, green, blue)
        binding?.cursorImage?.setBackgroundColor(color)

        // sync the text fields
        syncTextFields()

        // This also fires during setup, when onViewCreatedHook reapplies the starting color
        // through setRgb.
        onColorChange(this.hex)
    }

    override fun onViewBound() {
        // 1. INITIALIZE WATCHERS FIRST
        hexWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setHexInput(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        rWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text gives null, so setRgb returns early and clearing a
                // field leaves that channel unchanged.
                setRgb(red = s.toString().toIntOrNull())
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        gWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setRgb(green = s.toString().toIntOrNull())
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        bWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setRgb(blue = s.toString().toIntOrNull())
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        colorListener = ColorEnvelopeListener { env, _ ->
            val hex = "#" + env.hexCode.substring(2)
            this.hex = hex
            this.red = env.argb[1]
            this.green = env.argb[2]
            this.blue = env.argb[3]
            updateColorPreview(updatePicker = false)
            syncTextFields()
        }

        // 2. SETUP VIEWS
        binding?.colorPickerView?.let { pickerView ->
            val brightness = binding?.brightnessSlideBar ?: return
            pickerView.attachBrightnessSlider(brightness)
            // The picker's preference name, when it has one, is copied to the slider so both are
            // stored under the same name.
            if (pickerView.getPreferenceName() != null)
                brightness.setPreferenceName(pickerView.getPreferenceName())
        }

        // The "hex" argument must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise this line throws.
        val hex = arguments?.getString("hex") ?: "#FFFFFF"
        this.hex = hex
        val color = Color.parseColor(hex)
        this.red = Color.red(color)
        this.green = Color.green(color)
        this.blue = Color.blue(color)
        checkHexColor(this.hex)

        // Log
        Logger.log(screenName, "Initial color: R=${this.red}, G=${this.green}, B=${this.blue}")

        // 3. DELAY INITIAL POPULATION
        val initialColor = Color.rgb(red, green, blue)
        // Posting defers the selection to a later message on the view's queue instead of applying
        // it during view setup.
        binding?.colorPickerView?.post {
            binding?.colorPickerView?.selectByHsvColor(initialColor)
        }

        // 4. THE MIN-MAX FILTER
        val rgbFilter = InputFilterMinMax(0, 255)
        // One filter instance is shared by the three channel fields. The hex field, blueEditText,
        // has no filter.
        binding?.hexEditText?.filters = arrayOf(rgbFilter)
        binding?.greenEditText?.filters = arrayOf(rgbFilter)
        binding?.redEditText?.filters = arrayOf(rgbFilter)

        // 5. SETUP BUTTONS
        val showSaveButton = arguments?.getBoolean("showSaveButton") ?: false
        binding?.confirmButton?.visibility = if (showSaveButton) View.VISIBLE else View.GONE
        binding?.confirmButton?.bindClickListener {
            onSave(this@ColorPickerFragment.hex)
        }

        val showDeleteButton = arguments?.getBoolean("showDeleteButton") ?: false
        binding?.resetButton?.visibility = if (showDeleteButton) View.VISIBLE else View.GONE
        binding?.resetButton?.bindClickListener {
            onDelete()
        }

        // overrides
        val saveButtonTextOverride = arguments?.getString("saveButtonTextOverride")
        // A null or empty override keeps the button text from the layout.
        if (!saveButtonTextOverride.isNullOrEmpty())
            binding?.confirmButton?.text = saveButtonTextOverride

        val deleteButtonTextOverride = arguments?.getString("deleteButtonTextOverride")
        if (!deleteButtonTextOverride.isNullOrEmpty())
            binding?.resetButton?.text = deleteButtonTextOverride

        // show background
        val showBackground = arguments?.getBoolean("showBackground") ?: false
        binding?.imageView?.visibility = if (showBackground) View.VISIBLE else View.GONE
    }

    // The palette bitmap needs the picker's real size, which is only known after layout.
    override fun onViewCreatedHook() {
        // Once laid out, give the picker a palette bitmap of its own size
        binding?.colorPickerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so this block runs only on the first layout pass.
                binding?.colorPickerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                binding?.colorPickerView?.let { view ->
                    val bgBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.setPaletteDrawable(ColorHsvPalette(view.resources, bgBitmap))
                }
                // Passing all three channels pushes the starting color through updateColorPreview.
                // This selects it on the new palette, fills the text fields, attaches the watchers
                // and calls onColorChange.
                setRgb(this@ColorPickerFragment.red, this@ColorPickerFragment.green, this@ColorPickerFragment.blue)
            }
        })
    }

    // The listeners are detached so that none of them fire against this fragment after its view is
    // gone.
    override fun onDestroyViewHook() {
        // Detach the listeners from the views
        binding?.colorPickerView?.setColorListener(null)
        binding?.blueEditText?.removeTextChangedListener(hexWatcher)
        binding?.hexEditText?.removeTextChangedListener(rWatcher)
        binding?.greenEditText?.removeTextChangedListener(gWatcher)
        binding?.redEditText?.removeTextChangedListener(bWatcher)
    }

    private fun checkHexColor(hex: String) {
        // check for hex
        val pattern = Pattern.compile("^#[0-9A-Fa-f]{6}$")
        var input = hex
        if (!pattern.matcher(hex).matches()) {
            // Check if it's missing the hash (e.g. "FF0055")
            val justColor = Pattern.compile("^[0-9A-Fa-f]{6}$")
            if (justColor.matcher(hex).matches()) {
                input = "#$hex"
            }
            else
                input = "#FFFFFF"
        }

        val color = Color.parseColor(input)
        Color.red(color)
        Color.green(color)
        Color.blue(color)
    }

    // Rejects any edit whose resulting text is not an integer from min to max. With min 0 and max
    // 255, "25" plus a typed "6" makes "256", which returns "" and blocks the keystroke, while
    // deleting down to "" is allowed.
    class InputFilterMinMax(val min: Int, val max: Int) : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            try {
                // 1. Build the entire string as it would look after the change
                val sourceStr = source?.subSequence(start, end)?.toString() ?: ""
                val destStart = dest?.subSequence(0, dstart)?.toString() ?: ""
                val destEnd = dest?.subSequence(dend, dest.length)?.toString() ?: ""
                val resultStr = destStart + sourceStr + destEnd

                // 2. Allow empty input, reject numbers outside the range
                if (resultStr.isEmpty()) return null

                // A lone "-", letters, or a number too large for Int, such as "99999999999",
                // throws here and falls through to rejection.
                val input = resultStr.toInt()
                if (input in min..max) {
                    return null // Valid, return null to allow the change
                }
            } catch (e: NumberFormatException) {
                // Line didn't parse
            }

            // If we reach here, the number is out of range or invalid
            return ""
        }
    }
}
