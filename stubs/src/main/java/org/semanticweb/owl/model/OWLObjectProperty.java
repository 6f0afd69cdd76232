/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.util.Set;

public class OWLObjectProperty extends OWLObjectPropertyExpression implements OWLEntity {
	OWLObjectProperty(org.semanticweb.owlapi.model.OWLObject property) {
		super(property);
	}

	public Set<OWLObjectPropertyExpression> getSubProperties(OWLOntology ontology) {
		return wrap(owlapi3Property().getSubProperties(ontology.owlapi3Ontology()));
	}
}
