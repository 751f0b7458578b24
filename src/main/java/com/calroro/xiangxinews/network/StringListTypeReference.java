/*
 * Jackson type token for parsing a response into a list of string-to-string maps.
 */
package com.calroro.xiangxinews.network;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

class StringListTypeReference extends TypeReference<List<Map<String, String>>> { }
