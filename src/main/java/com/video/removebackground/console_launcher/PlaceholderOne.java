/*
 * Declares an empty final class with no members.
 */
package com.video.removebackground.console_launcher;

public final class PlaceholderOne {
}
