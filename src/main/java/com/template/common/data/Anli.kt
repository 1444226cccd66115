/*
 * It is Serializable so an item can travel in an intent extra.
 */
package com.template.common.data

import java.io.Serializable

data class Anli(val title: String, val image: String, val text: String) : Serializable
