/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.pelmevex.app135356.entity;

public class PosEntity {
}
