/*
 * Describes a pattern-lock theme read from JSON by Gson, mapping each property to a snake_case
 * key; outside code can only read the values.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Model for a pattern lock theme
 */
class PatternTheme {
	/**
	 * Cannot be reassigned from Kotlin code.
	 */
	@SerializedName("id")
	val configId: String = "";
	
	/**
	 * Stays null when the JSON omits this key.
	 */
	@SerializedName("background_file")
	var backgroundFile: String? = null
		private set
	
	@SerializedName("pattern_dot_active_file")
	var patternDotActiveFile: String? = null
		private set
	
	@SerializedName("pattern_dot_inactive_file")
	var patternDotInactiveFile: String? = null
		private set
	
	@SerializedName("pattern_dot_error_file")
	var patternDotErrorFile: String? = null
		private set
	
	@SerializedName("pattern_line_color")
	var patternLineColor: String? = null
		private set
	
	@SerializedName("passcode_input_background_color")
	var passcodeInputBackgroundColor: String? = null
		private set
}
