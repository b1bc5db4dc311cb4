package nortefen

import E7.N_2

/**
 * LayoutConfig uses this for every entry of layoutSections, passing DynamicWidget::class to N_2.
 */
object DynamicWidgetSerializer : N_2<DynamicWidget>(DynamicWidget::class)
