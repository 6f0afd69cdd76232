/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

public class OWLObjectPropertyRangeAxiom extends OWLAxiom {
	OWLObjectPropertyRangeAxiom(org.semanticweb.owlapi.model.OWLObject axiom) {
		super(axiom);
	}
}
