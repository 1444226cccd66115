/*
 * Declares three empty classes with no members.
 */
package com.template.common.net

class SinaDetailResp

class SportsNewsResp<T>

class SportNewsRequest
