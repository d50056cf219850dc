/*
 * Marker event without fields; its type alone carries the meaning.
 */
package com.welrivel.chengdueye.event;

 public class BindPhoneEvent {

     public BindPhoneEvent(){

        }
     }
