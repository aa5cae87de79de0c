/*
 * Subclasses DataBinderMapper without adding or overriding any member.
 */
package com.ht.commons;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
