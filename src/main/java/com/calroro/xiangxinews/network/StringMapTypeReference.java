/*
 * Jackson type token for parsing a response into one map of string keys to string values.
 */
package com.calroro.xiangxinews.network;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

class StringMapTypeReference extends TypeReference<Map<String, String>> { }
