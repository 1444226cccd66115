/*
 * Declares an empty class with no members.
 */
package com.template.common.data.net

class SportsNews
