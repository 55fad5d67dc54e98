/*
 * Declares an empty singleton object with no members of its own.
 */
package com.syneno.library.background.sky.utils

object SkyUtils
