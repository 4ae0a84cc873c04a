/*
 * Bundle keys under which fragments store their two string arguments.
 */
package com.pelmevex.app135356.fragment

const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
