/*
 * Each class here is a Template9Fragment that replaces only getLayoutId, so everything except the
 * layout is inherited. Adding a template means writing another one-line subclass with its own
 * layout. There is no Template9Fragment line because that class is the base itself.
 */
package com.jallato.resume.make.fragment

import com.jallato.resume.make.R

class Template1Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_1 }
class Template2Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_2 }
class Template3Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_3 }
class Template4Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_4 }
class Template5Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_5 }
class Template6Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_6 }
class Template7Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_7 }
class Template8Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_8 }
class Template10Fragment : Template9Fragment() { override fun getLayoutId() = R.layout.fragment_template_10 }
