/*
 * Defines the app's shared look: the color palette and font, plus building blocks every screen
 * uses. ScreenColumn supplies the scrolling frame and title, AppCard the bordered card,
 * messageItem the red error line, and InputCard a text field with a submit button, both styled by
 * the color helpers below.
 */
package com.obvidor.app.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Dark palette used across screens; criticalRed also colors error messages and high severities.
 */
val darkBackground = Color(0xFF0D1117)
val cardBackground = Color(0xFF161B22)
val cardBorder = Color(0xFF30363D)
val textPrimary = Color(0xFFE6EDF3)
val textSecondary = Color(0xFFA8B3BF)
val textMuted = Color(0xFF8B949E)
val greenAccent = Color(0xFF3FB950)
val cyanAccent = Color(0xFF39C5CF)
val criticalRed = Color(0xFFF85149)
/**
 * Used where fixed-width text is shown, such as peers and the staked total.
 */
val monospaceFamily = FontFamily.Monospace

/** The screens' common frame: a dark lazy list under a title. */
@Composable
fun ScreenColumn(title: String, content: LazyListScope.() -> Unit) {
    // The whole screen is one lazy list, so the title scrolls with the content and only visible
    // items are composed.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(darkBackground),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title is always the first item; the caller's items follow in the order they are
        // added.
        item { Text(title, color = textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold) }
        content()
    }
}

/**
 * Full-width bordered card; padding defaults to 16 dp, and callers that need edge-to-edge content,
 * like the wallet card, pass 0.
 */
@Composable
fun AppCard(padding: Dp = 16.dp, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground),
        border = BorderStroke(1.dp, cardBorder)
    ) {
        Column(Modifier.padding(padding), content = content)
    }
}

/**
 * Adds a row only for a non-null message; an empty string still adds an empty row.
 */
fun LazyListScope.messageItem(message: String?) {
    if (message != null) item { Text(message, color = criticalRed, fontSize = 12.sp) }
}

/**
 * The disabled container uses the border color, which is how InputCard's button looks while its
 * input is blank.
 */
@Composable
fun accentButtonColors() = ButtonDefaults.buttonColors(
    containerColor = greenAccent,
    contentColor = darkBackground,
    disabledContainerColor = cardBorder
)

@Composable
fun inputFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = textPrimary,
    unfocusedTextColor = textPrimary,
    cursorColor = greenAccent,
    focusedBorderColor = greenAccent,
    unfocusedBorderColor = cardBorder,
)

/** A card with a text field, and a button that is enabled while the field is not blank. */
@Composable
fun InputCard(label: String, action: String, onSubmit: (String) -> Unit) {
    // The text survives configuration changes and is not cleared after submit; it is passed
    // untrimmed, so " abc " arrives with its spaces, while whitespace alone keeps the button
    // disabled.
    var input by rememberSaveable { mutableStateOf("") }
    AppCard {
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = inputFieldColors()
        )
        Spacer(Modifier.height(12.dp))
        Button(
            onClick = { onSubmit(input) },
            enabled = input.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = accentButtonColors()
        ) {
            Text(action, fontWeight = FontWeight.SemiBold)
        }
    }
}
