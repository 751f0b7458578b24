/*
 * Jackson type token for parsing a response into a HashMap of string keys to values of any type.
 */
package com.calroro.xiangxinews.network;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class ObjectMapTypeReference extends TypeReference<HashMap<String, Object>> { }
